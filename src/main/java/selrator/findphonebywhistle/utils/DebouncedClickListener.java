package selrator.findphonebywhistle.utils;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that ignores clicks arriving within {@link #DELAY} ms of the previous one. */
public final class DebouncedClickListener implements View.OnClickListener {
    private static final long DELAY = 200;
    private static long lastClickTime;
    public static final Companion Companion = new Companion(null);
    private final View.OnClickListener delegate;

    public DebouncedClickListener(Function1<? super View, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "listener");
        this.delegate = new ListenerWrapper(function1);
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
        final Function1<? super View, Unit> listener;

        ListenerWrapper(Function1<? super View, Unit> function1) {
            this.listener = function1;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            Function1<? super View, Unit> function1 = this.listener;
            Intrinsics.checkNotNullExpressionValue(view, "it");
            function1.invoke(view);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
