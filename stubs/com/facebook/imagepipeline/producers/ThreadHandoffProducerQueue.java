// Stand-in for the outside image library's interface that runs and removes runnables.
package com.facebook.imagepipeline.producers;

public interface ThreadHandoffProducerQueue {
    void addToQueueOrExecute(Runnable runnable);

    void remove(Runnable runnable);
}
