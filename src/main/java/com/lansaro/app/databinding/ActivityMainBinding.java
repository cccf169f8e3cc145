package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lansaro.app.R;

/**
 * Enlace de vista para {@code activity_main.xml}.
 *
 * <p>Layout principal de la aplicación. Contiene:
 *
 * <ul>
 *   <li>{@link BottomNavigationView} de navegación inferior.</li>
 *   <li>Contenedor de fragmentos ({@link #fragmentContainer}).</li>
 *   <li>Mensaje de advertencia de acceso a red.</li>
 *   <li>CoordinatorLayout como raíz.</li>
 * </ul>
 */
public final class ActivityMainBinding implements ViewBinding {

    /** Vista raíz del layout. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** Contenedor inferior. */
    @NonNull
    public final LinearLayout bottomContainer;

    /** Barra de navegación inferior. */
    @NonNull
    public final BottomNavigationView bottomNav;

    /** Contenedor de fragmentos. */
    @NonNull
    public final FrameLayout fragmentContainer;

    /** Mensaje de advertencia sobre requerimiento de conexión a red. */
    @NonNull
    public final TextView textNetworkWarning;

    /**
     * Private: instances come only from bind, after all four views have been found.
     */
    private ActivityMainBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout bottomContainer,
            @NonNull BottomNavigationView bottomNav,
            @NonNull FrameLayout fragmentContainer,
            @NonNull TextView textNetworkWarning) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.bottomNav = bottomNav;
        this.fragmentContainer = fragmentContainer;
        this.textNetworkWarning = textNetworkWarning;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the CoordinatorLayout's own layout_* attributes are ignored at inflation
        // time.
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
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches by hand so the returned root is this layout's
        // CoordinatorLayout, never the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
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
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in this fixed order. When several views are missing, only the first one
        // in the order is reported, because id keeps the last value assigned before the break.
        missingId:
        {
            id = R.id.bottom_container;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottom_nav;
            // The search result is cast to BottomNavigationView at this assignment. A view of
            // another type under this ID throws ClassCastException here, not the missing-view
            // error.
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.text_network_warning;
            TextView textNetworkWarning = ViewBindings.findChildViewById(rootView, id);
            if (textNetworkWarning == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout. Any other root type throws ClassCastException,
            // and only after every child was found.
            return new ActivityMainBinding(
                    (CoordinatorLayout) rootView,
                    bottomContainer,
                    bottomNav,
                    fragmentContainer,
                    textNetworkWarning);
        }

        // Only a break reaches this line. id then holds the failing ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
