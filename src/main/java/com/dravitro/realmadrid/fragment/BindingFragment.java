/*
 * Injection base for view-binding fragments. It wraps the fragment's context, creates a single
 * component manager lazily, and injects the fragment once on its first attach. The wrapped context
 * is built when first needed and then reused by getContext and by injection. onGetLayoutInflater
 * wraps every inflater so that views inflate with the component's context. Injection casts the
 * generated component to GifFragmentInjector and treats this fragment as a GifFragment.
 */
package com.dravitro.realmadrid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BindingFragment<VB extends ViewBinding> extends ViewBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    /**
     * Read from the platform flag when the wrapper is built; when it is true, getContext returns
     * the wrapper even after the host context is gone.
     */
    private boolean disableGetContext;

    // Wraps the fragment's context once so that injection uses the component's context.
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity; attaching to a
        // different activity throws, because the wrapper and the injected members belong to the
        // first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        // The injected flag keeps a second attach callback from injecting again.
        inject();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context the fragment is detached, and it returns null as a plain fragment
        // would, unless disableGetContext is set.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Together with the lock, volatile gives double-checked locking: the first caller builds the
     * manager under the lock, and later callers read the field without locking.
     */
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();

    public final FragmentComponentManager componentManager() {
        if (componentManagerHolder == null) {
            synchronized (componentManagerLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    /**
     * Subclasses may override this to supply another manager; componentManager calls it at most
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested without an explicit factory go
        // through Hilt's fragment factory, with the plain factory passed along as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Set on the first inject call, so repeated attach callbacks inject only once per instance.
     */
    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((GifFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.<GifFragment>unsafeCast(this));
        }
    }
}
