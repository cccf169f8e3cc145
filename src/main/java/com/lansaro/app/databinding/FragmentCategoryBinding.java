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
 * Enlace de vista para {@code fragment_category.xml}.
 *
 * <p>Layout del fragmento de categorías. Contiene:
 *
 * <ul>
 *   <li>Campo de búsqueda con botón "limpiar".</li>
 *   <li>Mensaje cuando la búsqueda no devuelve resultados.</li>
 *   <li>Lista de chips de categoría.</li>
 *   <li>Lista de juegos.</li>
 *   <li>Lista de sugerencias de búsqueda.</li>
 *   <li>Indicador de carga inicial.</li>
 * </ul>
 */
public final class FragmentCategoryBinding implements ViewBinding {

    /** Vista raíz del layout (LinearLayout). */
    @NonNull
    private final LinearLayout rootView;

    /** Botón para limpiar el campo de búsqueda. */
    @NonNull
    public final ImageButton buttonClearSearch;

    /** Campo de entrada de búsqueda. */
    @NonNull
    public final EditText inputSearch;

    /** Contenedor del contenido de la categoría. */
    @NonNull
    public final LinearLayout layoutCategoryContent;

    /** Indicador de carga inicial. */
    @NonNull
    public final ProgressBar progressInitial;

    /** Lista de chips de categoría. */
    @NonNull
    public final RecyclerView recyclerChips;

    /** Lista de juegos. */
    @NonNull
    public final RecyclerView recyclerGames;

    /** Lista de sugerencias de búsqueda. */
    @NonNull
    public final RecyclerView recyclerSearchSuggestions;

    /** Mensaje cuando la búsqueda no devuelve resultados. */
    @NonNull
    public final TextView textSearchEmpty;

    /**
     * Private: bind is the only creator and has already checked all eight views, so no field can
     * be null.
     */
    private FragmentCategoryBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton buttonClearSearch,
            @NonNull EditText inputSearch,
            @NonNull LinearLayout layoutCategoryContent,
            @NonNull ProgressBar progressInitial,
            @NonNull RecyclerView recyclerChips,
            @NonNull RecyclerView recyclerGames,
            @NonNull RecyclerView recyclerSearchSuggestions,
            @NonNull TextView textSearchEmpty) {
        this.rootView = rootView;
        this.buttonClearSearch = buttonClearSearch;
        this.inputSearch = inputSearch;
        this.layoutCategoryContent = layoutCategoryContent;
        this.progressInitial = progressInitial;
        this.recyclerChips = recyclerChips;
        this.recyclerGames = recyclerGames;
        this.recyclerSearchSuggestions = recyclerSearchSuggestions;
        this.textSearchEmpty = textSearchEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received.
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes have nothing to resolve against
        // and are lost.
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
    public static FragmentCategoryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so root is the layout's LinearLayout. With attach
        // true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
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
    public static FragmentCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups in a fixed order. The first miss breaks out with id still set to it, and
        // later views are not checked. Reordering the steps changes which view a broken layout
        // reports.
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

            id = R.id.layout_category_content;
            LinearLayout layoutCategoryContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategoryContent == null) {
                break missingId;
            }

            id = R.id.progress_initial;
            ProgressBar progressInitial = ViewBindings.findChildViewById(rootView, id);
            if (progressInitial == null) {
                break missingId;
            }

            id = R.id.recycler_chips;
            // The three RecyclerViews each need their own ID. A view of a different type under any
            // of these IDs throws ClassCastException at its assignment.
            RecyclerView recyclerChips = ViewBindings.findChildViewById(rootView, id);
            if (recyclerChips == null) {
                break missingId;
            }

            id = R.id.recycler_games;
            RecyclerView recyclerGames = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGames == null) {
                break missingId;
            }

            id = R.id.recycler_search_suggestions;
            RecyclerView recyclerSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSearchSuggestions == null) {
                break missingId;
            }

            id = R.id.text_search_empty;
            TextView textSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textSearchEmpty == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root. Because it runs last, a wrong root type is
            // reported only after every child was found.
            return new FragmentCategoryBinding(
                    (LinearLayout) rootView,
                    buttonClearSearch,
                    inputSearch,
                    layoutCategoryContent,
                    progressInitial,
                    recyclerChips,
                    recyclerGames,
                    recyclerSearchSuggestions,
                    textSearchEmpty);
        }

        // Reached only through a break; id holds the ID that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
