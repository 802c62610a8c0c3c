// Pieces of SERApplication as the first commit wrote them, where the build's SERApplication rewrote them past a small mend (Koin's start-up inlined from the library; the build calls Koin's public startKoin with the same MultiLambda declaration); kept verbatim. Kept out of the build (pom: **/*.unbuilt.kt).

package com.nordetor.ser

import dierrors.AlreadyStartedException
import dilevels.DiLogLevel
import dilogging.DiLogger
import koinapp.AppContainer
import koincontext.ConsentFlag
import koinglobal.KoinGlobal
import registry.ScopeTable
import scopes.ScopeEntry

        val koinContext = ConsentFlag(1, false)
        // KoinGlobal.context can be set only once per process; a second start throws here instead
        // of replacing the registered context.
        synchronized(KoinGlobal.lock) {
            if (KoinGlobal.context != null) {
                throw IllegalStateException("A KoinContext is already started")
            }
            KoinGlobal.context = koinContext
        }
        val appContainer = AppContainer()
        val scopeTable = appContainer.koin.a as ScopeTable
        val rootQualifier = ScopeEntry.rootQualifier
        val rootEntry = ScopeEntry(rootQualifier, 4)
        (scopeTable.definitions as HashMap<Any?, Any?>).put(rootQualifier.value, rootEntry)
        val globalContext = KoinGlobal.context
                ?: throw IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ")
        synchronized(globalContext) {
            if (globalContext.koin != null) {
                throw AlreadyStartedException("A Koin Application has already been started")
            }
            globalContext.koin = appContainer.koin
        }
        // The module declarations run only after koin is published on the global context; koin.b()
        // below then creates the instances.
        appDeclaration.invoke(appContainer)
        val koin = appContainer.koin
        if ((koin.b as DiLogger).isAt(DiLogLevel.DEBUG)) {
            // With DEBUG logging, koin.b() is timed and the duration logged in ms; otherwise it is
            // called directly, with the same effect.
            val duration = kotlin.jvm.internal.i_2.t { appContainer.koin.b() }
            (koin.b as DiLogger).debug("instances started in $duration ms")
        } else {
            koin.b()
        }

        // Registering itself routes every activity's destroy callbacks to the methods below.
        registerActivityLifecycleCallbacks(this)

        (AppKoin.getKoin(this).a as ScopeTable).rootScope().get(null, NetworkChangeReceiver::class, null)
