/*
 * Builds the app's object graph by hand. SingletonC, made once by MyApp, owns the two shared
 * instances, an ApiService and a DispatcherProvider, each behind DoubleCheck so the first get
 * creates it and every later get returns that same object. The other components keep only a link
 * to SingletonC plus their activity or fragment, so all injection draws on those two instances.
 * Builders lead down from retained component to activity to fragment, and both activities and
 * fragments reach view models through viewModelFactories, which builds a new ViewModelC for each
 * view model.
 */
package com.dravitro.realmadrid;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dravitro.realmadrid.activity.MainActivity;
import com.dravitro.realmadrid.activity.MainActivityInjector;
import com.dravitro.realmadrid.api.ApiService;
import com.dravitro.realmadrid.fragment.GifFragment;
import com.dravitro.realmadrid.fragment.GifFragmentInjector;
import com.dravitro.realmadrid.fragment.GifFragmentMembersInjector;
import com.dravitro.realmadrid.fragment.MusicFragment;
import com.dravitro.realmadrid.fragment.MusicFragmentInjector;
import com.dravitro.realmadrid.fragment.VideoFragment;
import com.dravitro.realmadrid.fragment.VideoFragmentInjector;
import com.dravitro.realmadrid.fragment.WallpaperFragment;
import com.dravitro.realmadrid.fragment.WallpaperFragmentInjector;
import com.dravitro.realmadrid.resource.AppDispatcherProvider;
import com.dravitro.realmadrid.resource.DispatcherProvider;
import com.dravitro.realmadrid.viewmodel.ImageViewModel;
import com.dravitro.realmadrid.viewmodel.ImageViewModelKey;
import com.dravitro.realmadrid.viewmodel.MusicViewModel;
import com.dravitro.realmadrid.viewmodel.MusicViewModelKey;
import com.dravitro.realmadrid.viewmodel.VideoViewModel;
import com.dravitro.realmadrid.viewmodel.VideoViewModelKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

/**
 * The app's component graph, written by hand in the shape Hilt generates: the singleton component
 * of MyApp, then one component per retained activity, activity, fragment and view model. Each
 * component implements the entry points that Hilt's runtime and the app's base classes look up.
 */
public final class MyAppComponents {
    /**
     * Never instantiated; only the nested components and static helpers are used.
     */
    private MyAppComponents() {
    }

    /** Application-wide instances. */
    public static final class SingletonC implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        /**
         * Handed in by MyApp and passed on to the view model factories as the application.
         */
        final Application application;
        /**
         * DoubleCheck wraps the provider as a lazy, thread-safe singleton: ApiService.create runs
         * on the first get, and all three view models then share that one client.
         */
        final Provider<ApiService> apiService = DoubleCheck.provider(ApiService.Companion::create);
        /**
         * The same single-instance rule for the dispatchers, shared by GifFragment and the view
         * models.
         */
        final Provider<DispatcherProvider> dispatcherProvider = DoubleCheck.provider(AppDispatcherProvider::new);

        public SingletonC(Application application) {
            this.application = application;
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Every build creates a fresh ActivityRetainedC with its own lifecycle, linked to this
            // singleton.
            return () -> new ActivityRetainedC(this);
        }

        /** No flag disables the fix, so a Hilt fragment's getContext() is null once detached. */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }
    }

    /** Outlives configuration changes of one activity. */
    static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        final SingletonC singleton;
        /**
         * Created once per retained component through Hilt's lifecycle factory, used as a raw
         * Provider and cast, and handed back unchanged by getActivityRetainedLifecycle.
         */
        private final ActivityRetainedLifecycle lifecycle =
                (ActivityRetainedLifecycle) ((Provider<?>) ActivityRetainedComponentManager_Lifecycle_Factory.create()).get();

        ActivityRetainedC(SingletonC singleton) {
            this.singleton = singleton;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The builder only stores the activity; build does not check that it was set, so
            // building first gives an ActivityC whose activity is null.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // The new ActivityC links to the singleton directly, not to this retained
                    // component, so activities see only singleton-scoped objects.
                    return new ActivityC(singleton, activity);
                }
            };
        }
    }

    /**
     * Per-activity component: injects MainActivity and hands activities the view model factory.
     */
    static final class ActivityC implements ActivityComponent, GeneratedComponent, MainActivityInjector,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        final SingletonC singleton;
        final Activity activity;

        ActivityC(SingletonC singleton, Activity activity) {
            this.singleton = singleton;
            this.activity = activity;
        }

        /** MainActivity has no injected fields. */
        @Override
        public void injectMainActivity(MainActivity mainActivity) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory on each call; activities and fragments get equal ones over the
            // same singleton, so a view model gets the same shared services whoever asks.
            return viewModelFactories(singleton);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // As with activities, the builder only stores the fragment, and build links the new
            // FragmentC to the singleton alone.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(singleton, fragment);
                }
            };
        }
    }

    /**
     * Per-fragment component: field injection for the four fragments and the view model factory
     * for fragments.
     */
    static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, MusicFragmentInjector, WallpaperFragmentInjector,
            VideoFragmentInjector, GifFragmentInjector {
        final SingletonC singleton;
        final Fragment fragment;

        FragmentC(SingletonC singleton, Fragment fragment) {
            this.singleton = singleton;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return viewModelFactories(singleton);
        }

        /** WallpaperFragment has no injected fields. */
        @Override
        public void inject(WallpaperFragment wallpaperFragment) {
        }

        /** VideoFragment has no injected fields. */
        @Override
        public void inject(VideoFragment videoFragment) {
        }

        @Override
        public void inject(GifFragment gifFragment) {
            // The one field injection in the graph: GifFragment gets the shared
            // DispatcherProvider, created on its first use by anyone.
            GifFragmentMembersInjector.injectDispatcherProvider(gifFragment, singleton.dispatcherProvider.get());
        }

        /** MusicFragment has no injected fields; its view model comes from the factory. */
        @Override
        public void inject(MusicFragment musicFragment) {
        }
    }

    /**
     * A short-lived component, one per view model Hilt creates, that only serves the map of view
     * model providers.
     */
    static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        final SingletonC singleton;

        ViewModelC(SingletonC singleton) {
            this.singleton = singleton;
        }

        /** The view models that Hilt builds, keyed by their class names. */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The map is rebuilt on each call; each provider makes a new view model but passes it
            // the singleton's one ApiService and one DispatcherProvider.
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            map.put(ImageViewModelKey.getKey(),
                    () -> new ImageViewModel(singleton.apiService.get(), singleton.dispatcherProvider.get()));
            map.put(VideoViewModelKey.getKey(), () -> new VideoViewModel(singleton.apiService.get(), singleton.dispatcherProvider.get()));
            map.put(MusicViewModelKey.getKey(),
                    () -> new MusicViewModel(singleton.apiService.get(), singleton.dispatcherProvider.get()));
            // Wrapped read-only so no caller can change which providers the map offers.
            return Collections.unmodifiableMap(map);
        }
    }

    /** The keys of getHiltViewModelMap: the view models that the Hilt factory builds. */
    static Set<String> viewModelKeys() {
        // Must hold the same keys as getHiltViewModelMap: a view model missing here is not built
        // by Hilt's factory, and one listed here without a map entry has no provider.
        Set<String> keys = new HashSet<>();
        keys.add(ImageViewModelKey.getKey());
        keys.add(VideoViewModelKey.getKey());
        keys.add(MusicViewModelKey.getKey());
        return Collections.unmodifiableSet(keys);
    }

    /**
     * Called from every getHiltInternalFactoryFactory, so each call builds a new key set and a new
     * builder; Hilt uses that builder whenever it needs a ViewModelC.
     */
    static DefaultViewModelFactories.InternalFactoryFactory viewModelFactories(SingletonC singleton) {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                singleton.application, viewModelKeys(), new ViewModelComponentBuilder() {
                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        // The handle is dropped, since none of the three view models takes one;
                        // returning this lets Hilt chain on to build.
                        return this;
                    }

                    @Override
                    public ViewModelComponent build() {
                        // Each build gives a new ViewModelC, yet every one reads from the same
                        // singleton.
                        return new ViewModelC(singleton);
                    }
                });
    }
}
