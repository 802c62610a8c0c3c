package app.di

/** The cover load's failure callback (FailureCallback kind 1) under the name the cover builds it by. */
typealias AppModuleDefinitions = lambdas.FailureCallback
