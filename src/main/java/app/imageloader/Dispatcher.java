package app.imageloader;

import java.lang.ref.ReferenceQueue;

/**
 * Holds the queue on which the weakly held targets of Request land once they are collected.
 */
public class Dispatcher {
  public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
}
