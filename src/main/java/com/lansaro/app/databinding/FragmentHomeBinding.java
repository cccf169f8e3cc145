package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

/**
 * Enlace de vista para {@code fragment_home.xml}.
 *
 * <p>Layout del fragmento de inicio. Contiene:
 *
 * <ul>
 *   <li>Campo de búsqueda con botón "limpiar".</li>
 *   <li>Lista principal ({@link #recyclerHome}).</li>
 *   <li>Lista de sugerencias de búsqueda ({@link #recyclerSearchSuggestions}).</li>
 *   <li>Mensaje "sin resultados" ({@link #textSearchEmpty}).</li>
 *   <li>Capa de fondo de la búsqueda ({@link #searchScrim}).</li>
 *   <li>Indicador de carga inicial ({@link #progressInitial}).</li>
 * </ul>
 *
 * <p>Ejemplo de uso en el fragmento:</p>
 * <pre>{@code
 * binding = FragmentHomeBinding.inflate(inflater, container, false);
 * View root = binding.getRoot();
 * }</pre>
 */
public final class FragmentHomeBinding implements ViewBinding {

    /** Vista raíz del layout (FrameLayout). */
    @NonNull
    private final FrameLayout rootView;

    /** Botón para limpiar el campo de búsqueda. */
    @NonNull
    public final ImageButton buttonClearSearch;

    /** Campo de entrada de búsqueda. */
    @NonNull
    public final EditText inputSearch;

    /** Indicador de carga inicial. */
    @NonNull
    public final ProgressBar progressInitial;

    /** Lista principal. */
    @NonNull
    public final RecyclerView recyclerHome;

    /** Lista de sugerencias de búsqueda. */
    @NonNull
    public final RecyclerView recyclerSearchSuggestions;

    /** Capa de fondo de la búsqueda. */
    @NonNull
    public final View searchScrim;

    /** Mensaje cuando la búsqueda no devuelve resultados. */
    @NonNull
    public final TextView textSearchEmpty;

    /**
     * Private: only bind creates instances, after confirming all seven views.
     */
    private FragmentHomeBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageButton buttonClearSearch,
            @NonNull EditText inputSearch,
            @NonNull ProgressBar progressInitial,
            @NonNull RecyclerView recyclerHome,
            @NonNull RecyclerView recyclerSearchSuggestions,
            @NonNull View searchScrim,
            @NonNull TextView textSearchEmpty) {
        this.rootView = rootView;
        this.buttonClearSearch = buttonClearSearch;
        this.inputSearch = inputSearch;
        this.progressInitial = progressInitial;
        this.recyclerHome = recyclerHome;
        this.recyclerSearchSuggestions = recyclerSearchSuggestions;
        this.searchScrim = searchScrim;
        this.textSearchEmpty = textSearchEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind received.
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes are ignored. The class comment's
        // example uses the three-argument form with the container for this reason.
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
    public static FragmentHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given, so root is this layout's
        // FrameLayout. The manual addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException before any
            // binding happens.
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
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss. id keeps that ID for the
        // message, and views after it are never checked.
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

            id = R.id.recycler_home;
            RecyclerView recyclerHome = ViewBindings.findChildViewById(rootView, id);
            if (recyclerHome == null) {
                break missingId;
            }

            id = R.id.recycler_search_suggestions;
            RecyclerView recyclerSearchSuggestions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSearchSuggestions == null) {
                break missingId;
            }

            id = R.id.search_scrim;
            // Typed as plain View, so any widget type under this ID is accepted. The other lookups
            // throw ClassCastException at their assignment if the type differs.
            View searchScrim = ViewBindings.findChildViewById(rootView, id);
            if (searchScrim == null) {
                break missingId;
            }

            id = R.id.text_search_empty;
            TextView textSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textSearchEmpty == null) {
                break missingId;
            }

            // The cast needs a FrameLayout root and runs only after all seven children were found.
            return new FragmentHomeBinding(
                    (FrameLayout) rootView,
                    buttonClearSearch,
                    inputSearch,
                    progressInitial,
                    recyclerHome,
                    recyclerSearchSuggestions,
                    searchScrim,
                    textSearchEmpty);
        }

        // Reached only through a break, so id is the ID that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
