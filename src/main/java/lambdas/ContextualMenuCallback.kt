package lambdas

import app.functions.LambdaDispatcher

/** The home cover's station news header click (LambdaDispatcher kind 20). */
typealias ContextualMenuCallback = LambdaDispatcher
