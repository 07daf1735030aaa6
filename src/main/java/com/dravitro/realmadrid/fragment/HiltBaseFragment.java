/*
 * Gives a plain Fragment Hilt injection and injects the subclass as MusicFragment. Either onAttach
 * overload first builds a context wrapper once, then calls injectFragment. injectFragment casts
 * the lazily made component to MusicFragmentInjector. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and view models come from Hilt's fragment factory layered over the default
 * one.
 */
package com.dravitro.realmadrid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that injects {@link MusicFragment} through its Hilt component.
 */
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  HiltBaseFragment() {
  }

  HiltBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built on first attach from the host context and then kept. Reattaching to a different activity
   * fails the check in onAttach(Activity).
   */
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper after super.getContext() becomes null. When
   * false, it returns null at that point.
   */
  private boolean contextDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager of this fragment on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the first read skip the lock, and the second
    // check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from an earlier attach must belong to this same activity, otherwise checkState
    // throws, because the kept wrapper and component belong to the first host.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Stays null before attach unless the context fix is disabled.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get the Hilt context wrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  private boolean injected = false;
  /**
   * Both onAttach overloads call this, and one attach can reach both, so the flag limits injection
   * to a single run.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MusicFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MusicFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
