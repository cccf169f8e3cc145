package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

/**
 * Enlace de vista para {@code fragment_favorite.xml}.
 *
 * <p>Layout del fragmento de favoritos. Contiene:
 *
 * <ul>
 *   <li>Campo de búsqueda.</li>
 *   <li>Botón para limpiar la búsqueda.</li>
 *   <li>Lista de juegos favoritos.</li>
 *   <li>Mensaje de lista vacía.</li>
 *   <li>Indicador de carga.</li>
 * </ul>
 */
public final class FragmentFavoriteBinding implements ViewBinding {

    /** Vista raíz del layout (LinearLayout). */
    @NonNull
    private final LinearLayout rootView;

    /** Botón para limpiar el campo de búsqueda. */
    @NonNull
    public final ImageButton buttonClearSearch;

    /** Campo de entrada de búsqueda. */
    @NonNull
    public final EditText inputSearch;

    /** Indicador de carga inicial. */
    @NonNull
    public final ProgressBar progressInitial;

    /** Lista de juegos favoritos. */
    @NonNull
    public final RecyclerView recyclerFavorites;

    /** Mensaje de lista vacía. */
    @NonNull
    public final TextView textEmpty;

    /**
     * Private so instances exist only after bind has found all five views.
     */
    private FragmentFavoriteBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton buttonClearSearch,
            @NonNull EditText inputSearch,
            @NonNull ProgressBar progressInitial,
            @NonNull RecyclerView recyclerFavorites,
            @NonNull TextView textEmpty) {
        this.rootView = rootView;
        this.buttonClearSearch = buttonClearSearch;
        this.inputSearch = inputSearch;
        this.progressInitial = progressInitial;
        this.recyclerFavorites = recyclerFavorites;
        this.textEmpty = textEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind.
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the root's layout_* attributes.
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
    public static FragmentFavoriteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root equal to the layout's own LinearLayout. The parent, when
        // given, is used only for layout params.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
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
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so after a break it names the first missing view in this
        // order. The remaining views are not checked.
        missingId:
        {
            id = R.id.button_clear_search;
            ImageButton buttonClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonClearSearch == null) {
                break missingId;
            }

            id = R.id.input_search;
            EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
            if (inputSearch == null) {
                break missingId;
            }

            id = R.id.progress_initial;
            ProgressBar progressInitial = ViewBindings.findChildViewById(rootView, id);
            if (progressInitial == null) {
                break missingId;
            }

            id = R.id.recycler_favorites;
            // Assigned as RecyclerView. Any other view type under this ID throws
            // ClassCastException here, not the missing-view error.
            RecyclerView recyclerFavorites = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFavorites == null) {
                break missingId;
            }

            id = R.id.text_empty;
            TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast runs only after all five children were
            // found.
            return new FragmentFavoriteBinding(
                    (LinearLayout) rootView,
                    buttonClearSearch,
                    inputSearch,
                    progressInitial,
                    recyclerFavorites,
                    textEmpty);
        }

        // Only reachable after a break, with id still holding the failing ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
