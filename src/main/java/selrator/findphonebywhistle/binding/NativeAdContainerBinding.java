/*
 * Turns a view that is already inflated, whose own type must be ConstraintLayout, into typed
 * references to the ad frame and loading text inside it. It offers only bind, with no inflate or
 * getRoot, and the language, melody and settings bindings call bind on their native_container
 * view. A missing child ends bind with a NullPointerException naming the id.
 */
package selrator.findphonebywhistle.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import selrator.findphonebywhistle.R;

/**
 * Binding for the native ad container and its loading text.
 */
public final class NativeAdContainerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainer;

  @NonNull
  public final TextView loadingAd;

  /**
   * bind passes the same root view here and as rootView, so container is the ConstraintLayout that
   * holds both child views.
   */
  @NonNull
  public final ConstraintLayout container;

  private NativeAdContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout admobNativeContainer, @NonNull TextView loadingAd,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.admobNativeContainer = admobNativeContainer;
    this.loadingAd = loadingAd;
    this.container = container;
  }

  @NonNull
  public static NativeAdContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admob_native_container;
      FrameLayout admobNativeContainer = (FrameLayout) rootView.findViewById(id);
      if (admobNativeContainer == null) {
        break missingId;
      }

      id = R.id.loading_ad;
      TextView loadingAd = (TextView) rootView.findViewById(id);
      if (loadingAd == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the native_container view in the outer layout is
      // not a ConstraintLayout.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      return new NativeAdContainerBinding((ConstraintLayout) rootView, admobNativeContainer,
          loadingAd, container);
    }
    // The message names the ad container's inner id, such as admob_native_container, not the outer
    // binding's native_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
