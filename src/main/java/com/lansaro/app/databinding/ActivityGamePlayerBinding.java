package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

/**
 * Enlace de vista para {@code activity_game_player.xml}.
 *
 * <p>Layout del reproductor de juegos. Contiene:
 *
 * <ul>
 *   <li>Mensaje de advertencia de acceso a red.</li>
 *   <li>Barra de progreso de carga.</li>
 *   <li>Contenedor a pantalla completa.</li>
 *   <li>Panel de error con mensaje y botón de reintentar.</li>
 *   <li>El {@link WebView} del juego.</li>
 * </ul>
 */
public final class ActivityGamePlayerBinding implements ViewBinding {

    /** Vista raíz del layout (FrameLayout). */
    @NonNull
    private final FrameLayout rootView;

    /** Botón "Reintentar" en el panel de error. */
    @NonNull
    public final Button buttonRetry;

    /** Contenedor a pantalla completa. */
    @NonNull
    public final FrameLayout fullscreenContainer;

    /** Panel de error. */
    @NonNull
    public final LinearLayout layoutError;

    /** Indicador de carga. */
    @NonNull
    public final ProgressBar progressBar;

    /** Mensaje de descripción del error. */
    @NonNull
    public final TextView textErrorMessage;

    /** Mensaje de advertencia sobre requerimiento de conexión a red. */
    @NonNull
    public final TextView textNetworkWarning;

    /** WebView del juego. */
    @NonNull
    public final WebView webView;

    private ActivityGamePlayerBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button buttonRetry,
            @NonNull FrameLayout fullscreenContainer,
            @NonNull LinearLayout layoutError,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textErrorMessage,
            @NonNull TextView textNetworkWarning,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.buttonRetry = buttonRetry;
        this.fullscreenContainer = fullscreenContainer;
        this.layoutError = layoutError;
        this.progressBar = progressBar;
        this.textErrorMessage = textErrorMessage;
        this.textNetworkWarning = textNetworkWarning;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that bind received and cast.
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static ActivityGamePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes have no parent to resolve against
        // and are dropped. Use the three-argument form when they matter.
        return inflate(inflater, null, false);
    }

    /**
     * Crea una instancia inflando el layout e (opcionalmente) adjuntándolo a un padre.
     *
     * @param inflater  inflater del sistema
     * @param parent    ViewGroup padre
     * @param attachToParent si true, se adjunta al padre
     * @return instancia enlazada
     */
    @NonNull
    public static ActivityGamePlayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards. That way
        // root is the layout's own root, not the parent that inflate(..., true) would return. A
        // non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_game_player, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Enlaza una vista ya inflada con esta clase de binding.
     *
     * @param rootView la vista raíz ya inflada
     * @return instancia enlazada
     * @throws NullPointerException si alguna vista requerida no se encuentra
     */
    @NonNull
    public static ActivityGamePlayerBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. On a break, id names the first view that
        // was not found. Lookups stop at that miss, so views later in this order are never
        // checked.
        missingId:
        {
            id = R.id.button_retry;
            Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            id = R.id.fullscreen_container;
            FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenContainer == null) {
                break missingId;
            }

            id = R.id.layout_error;
            LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_error_message;
            TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textErrorMessage == null) {
                break missingId;
            }

            id = R.id.text_network_warning;
            TextView textNetworkWarning = ViewBindings.findChildViewById(rootView, id);
            if (textNetworkWarning == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast runs only after all seven children are found. A layout whose root is not a
            // FrameLayout fails here with ClassCastException, not with the missing-view message.
            return new ActivityGamePlayerBinding(
                    (FrameLayout) rootView,
                    buttonRetry,
                    fullscreenContainer,
                    layoutError,
                    progressBar,
                    textErrorMessage,
                    textNetworkWarning,
                    webView);
        }

        // Reached only through a break, so id still holds the ID that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
