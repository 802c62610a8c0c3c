package connection

/** The merged supplier callbacks under the name the offline screen gives them (kind 1 restarts the splash). */
typealias ConnectionCallback = app.callbacks4.SupplierCallback
