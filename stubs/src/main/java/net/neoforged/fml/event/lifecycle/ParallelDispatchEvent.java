package net.neoforged.fml.event.lifecycle;

// Stand-in for FML's ParallelDispatchEvent: a setup event whose queued work the loader runs afterwards on the main thread.
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing here, where FML returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) { work.add(runnable); }

    /** Runs the queued work in order; the loader calls this after the event was posted. */
    public void runQueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
