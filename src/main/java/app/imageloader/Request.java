/*
 * Base for a pending image load whose target is held only weakly, so the target can be collected
 * while the load runs. Subclasses supply complete and error, and cancel only sets a flag for
 * others to read. The weak reference is registered on the dispatcher's reference queue and carries
 * its request, so whoever drains the queue can tell which request lost its target.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class Request<T> {

  public final Dispatcher dispatcher;
  public final com.squareup.picasso.Request request;

  public final WeakReference<T> targetRef;
  public final String tag;
  public final Object tagKey;
  public final int targetWidth;
  public final int targetHeight;
  public final boolean skipMemory;
  public final int errorResId;
  public final Drawable errorDrawable;

  public boolean isDone;
  public boolean cancelled;

  public Request(Dispatcher dispatcher,
					T targetHolders,
				com.squareup.picasso.Request request,
					int targetWidth,
					int targetHeight,
					int errorResId,
					Drawable errorDrawable,
					String tag,
					Object tagKey,
					boolean skipMemory) {
    this.dispatcher = dispatcher;
    this.request = request;
    // With no target, targetRef stays null and getTarget returns null.
    this.targetRef = targetHolders == null ? null : new TargetReference<>(this, targetHolders, dispatcher.referenceQueue);
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.skipMemory = skipMemory;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.tag = tag;
    // Without a tagKey the request itself becomes the key, which no other request can share.
    this.tagKey = tagKey != null ? tagKey : this;
  }

  public void cancel() {
    cancelled = true;
  }

  public abstract void complete(Bitmap bitmap, Picasso.LoadedFrom from);

  public abstract void error(Exception e);

  public T getTarget() {
    // Returns null both when no target was given and when the target has already been collected.
    return targetRef == null ? null : targetRef.get();
  }

  public static class TargetReference<M> extends WeakReference<M> {
    public final Request request;

    public TargetReference(Request request, M target, ReferenceQueue<? super M> q) {
      super(target, q);
      this.request = request;
    }
  }
}
