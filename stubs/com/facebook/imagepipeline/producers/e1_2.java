// Stand-in for the outside image library's interface that runs and removes runnables.
package com.facebook.imagepipeline.producers;

public interface e1_2 {
    void g(Runnable runnable);

    void i(Runnable runnable);
}
