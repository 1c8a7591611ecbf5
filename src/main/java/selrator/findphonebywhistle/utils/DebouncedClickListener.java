/*
 * Adapts a Kotlin function to View.OnClickListener through ListenerWrapper, and gates every call
 * on one timestamp shared by all instances.
 */
package selrator.findphonebywhistle.utils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that ignores clicks arriving within {@link #DELAY} ms of the previous one. */
public final class DebouncedClickListener implements View.OnClickListener {
    private static final long DELAY = 200;
    /**
     * Static, so an accepted click on any debounced view blocks clicks on all of them. For
     * example, a click accepted at 1000 ms causes one at 1150 ms to be ignored (below 1200), while
     * one at 1200 ms is accepted. Ignored clicks do not move this time.
     */
    private static long lastClickTime;
    private final View.OnClickListener delegate;

    public DebouncedClickListener(Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.delegate = new ListenerWrapper(listener);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis >= lastClickTime + DELAY) {
            lastClickTime = currentTimeMillis;
            this.delegate.onClick(view);
        }
    }

    static final class ListenerWrapper implements View.OnClickListener {
        /**
         * The function's Unit result is discarded; only its side effect matters.
         */
        final Function1<? super View, Unit> listener;

        ListenerWrapper(Function1<? super View, Unit> listener) {
            this.listener = listener;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            this.listener.invoke(view);
        }
    }
}
