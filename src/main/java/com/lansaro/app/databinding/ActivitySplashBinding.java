package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

/**
 * Enlace de vista para {@code activity_splash.xml}.
 *
 * <p>Layout de la pantalla de inicio.</p>
 */
public final class ActivitySplashBinding implements ViewBinding {

    /** Vista raíz del layout. */
    @NonNull
    private final FrameLayout rootView;

    /** Mensaje de advertencia sobre requerimiento de conexión a red. */
    @NonNull
    public final TextView textNetworkWarning;

    /**
     * Private so the only way in is bind, which guarantees textNetworkWarning is present.
     */
    private ActivitySplashBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView textNetworkWarning) {
        this.rootView = rootView;
        this.textNetworkWarning = textNetworkWarning;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Crea una instancia inflando el layout e (opcionalmente) adjuntándolo a un padre.
     *
     * @param inflater      inflater del sistema
     * @param parent        ViewGroup padre
     * @param attachToParent si true, se adjunta al padre
     * @return instancia enlazada
     */
    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches manually. The returned root is always the layout root.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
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
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // With a single required view, no labeled block is needed; the missing case throws
        // directly below.
        int id = R.id.text_network_warning;
        TextView textNetworkWarning = ViewBindings.findChildViewById(rootView, id);
        if (textNetworkWarning == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast assumes the layout root is a FrameLayout. Otherwise it throws
        // ClassCastException after the warning text was already found.
        return new ActivitySplashBinding((FrameLayout) rootView, textNetworkWarning);
    }
}
