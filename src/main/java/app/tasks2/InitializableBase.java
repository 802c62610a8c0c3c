/*
 * Base for engine components that must be initialized exactly once before use. Construction raises
 * the engine's component count, and initialize raises its initialized count.
 */
package app.tasks2;

public abstract class InitializableBase extends EngineComponent {
    public boolean initialized;

    public InitializableBase(MeasurementEngine owner) {
        super(owner);
        engine.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The result of doInitialize is ignored. If it throws, the flag and the count stay
        // unchanged, so initialize can be called again.
        doInitialize();
        engine.initializedCount++;
        this.initialized = true;
    }
}
