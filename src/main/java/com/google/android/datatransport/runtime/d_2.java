/*
 * Builds the transport runtime's object graph from a single Android Context, in Dagger's generated
 * style. a() hands out a builder b_2 that must receive a Context through a(Context) before build()
 * checks it and constructs c. The constructor of c runs c(Context) once, creating every provider
 * in dependency order so each factory receives providers already assigned above it. Only the event
 * store and the runtime are exposed, through a() and b(), and both come from cached providers, so
 * repeated calls return the same instances.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

abstract class d_2 {
    public static k_2.a a() {
        return new b_2();
    }

    private static final class b_2 implements k_2.a {
        /**
         * Set only by a(Context); it stays null until then, which build() rejects.
         */
        private Context a;

        @Override
        public b_2 a(Context context) {
            // Rejects a null Context at once rather than at build time; returning this allows
            // chaining into build().
            this.a = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public k_2 build() {
            // Fails when a(Context) was never called, so c never receives a null Context.
            Preconditions.checkBuilderRequirement(a, Context.class);
            // Each build() makes a separate graph with its own cached instances.
            return new c(a);
        }
    }

    private static final class c extends k_2 {
        /**
         * The provider fields are raw types, so the getters below cast what get() returns.
         */
        private Provider A;
        private Provider A0;
        private Provider B0;
        private Provider C0;
        private Provider f0;
        private Provider s;
        private Provider t0;
        private Provider u0;
        private Provider v0;
        private Provider w0;
        private Provider x0;
        private Provider y0;
        private Provider z0;

        private final c f = this;

        @Override
        EventStore a() {
            // Cached provider, so every call returns the same store that the scheduler, uploader
            // and initializer received.
            return (EventStore)w0.get();
        }

        @Override
        TransportRuntime b() {
            // The first call triggers construction through DoubleCheck; later calls return the
            // cached instance.
            return (TransportRuntime)C0.get();
        }

        /**
         * Private, so only build() creates graphs; all wiring happens here, before a() or b() can
         * be called.
         */
        private c(Context context) {
            c(context);
        }

        // Wires up the providers of the transport runtime graph.
        private void c(Context context) {
            // The executor is cached, so the scheduler, uploader and work initializer below all
            // share one.
            this.s = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());

            // Wraps the Context as a provider that always returns that same object, so it can feed
            // the factories below.
            this.A = InstanceFactory.create(context);
            this.f0 = CreationContextFactory_Factory.create(
                    A,
                    TimeModule_EventClockFactory.create(),
                    TimeModule_UptimeClockFactory.create());

            // Cached backend registry built from the Context and f0; f0 is uncached and used only
            // here.
            this.t0 = DoubleCheck.provider(
                    MetadataBackendRegistry_Factory.create(A, f0));

            // Schema manager input for the store; its only consumer in this graph is w0.
            this.u0 = SchemaManager_Factory.create(
                    A,
                    EventStoreModule_DbNameFactory.create(),
                    EventStoreModule_SchemaVersionFactory.create());

            this.v0 =
                    DoubleCheck.provider(EventStoreModule_PackageNameFactory.create(A));

            // Cached so one store backs a() and every later factory; it is passed repeatedly
            // below, and each of those arguments is this same cached provider.
            this.w0 = DoubleCheck.provider(
                    SQLiteEventStore_Factory.create(
                            TimeModule_EventClockFactory.create(),
                            TimeModule_UptimeClockFactory.create(),
                            EventStoreModule_StoreConfigFactory.create(),
                            u0,
                            v0));

            this.x0 = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());

            // Uncached work scheduler; it needs w0 and x0, so it must be created after both.
            this.y0 = SchedulingModule_WorkSchedulerFactory.create(
                    A,
                    w0,
                    x0,
                            TimeModule_UptimeClockFactory.create());

            this.z0 = DefaultScheduler_Factory.create(
                        s,
                          t0,
                          y0,
                            w0,
                            w0
            );

            this.A0 =
                    Uploader_Factory.create(
                            A,
                            t0,
                            w0,
                            y0,
                            s,
                        w0,
                            TimeModule_EventClockFactory.create(),
                            TimeModule_UptimeClockFactory.create(),
                            w0);

            this.B0 =
                    WorkInitializer_Factory.create(
                            s,
                            w0,
                            y0,
                            w0);

            // Created last because it depends on z0, A0 and B0; creating it earlier would hand it
            // null providers.
            this.C0 = DoubleCheck.provider(
                    TransportRuntime_Factory.create(
                            TimeModule_EventClockFactory.create(),
                            TimeModule_UptimeClockFactory.create(),
                            z0,
                            A0,
                            B0));

        }
    }
}
