package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lansaro.app.R;

/**
 * Enlace de vista para {@code dialog_auth.xml}.
 *
 * <p>Formulario de autenticación. Contiene:
 *
 * <ul>
 *   <li>Campo de usuario.</li>
 *   <li>Campo de email.</li>
 *   <li>Campo de contraseña.</li>
 * </ul>
 */
public final class DialogAuthBinding implements ViewBinding {

    /** Vista raíz del layout (LinearLayout). */
    @NonNull
    private final LinearLayout rootView;

    /** Campo de entrada de email. */
    @NonNull
    public final TextInputEditText inputEmail;

    /** Campo de entrada de contraseña. */
    @NonNull
    public final TextInputEditText inputPassword;

    /** Campo de entrada de nombre de usuario. */
    @NonNull
    public final TextInputEditText inputUsername;

    /** Layout que contiene el campo de nombre de usuario. */
    @NonNull
    public final TextInputLayout layoutUsername;

    /**
     * Private: only bind builds this, after all four views were found. Both the username field and
     * its TextInputLayout are required.
     */
    private DialogAuthBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextInputEditText inputEmail,
            @NonNull TextInputEditText inputPassword,
            @NonNull TextInputEditText inputUsername,
            @NonNull TextInputLayout layoutUsername) {
        this.rootView = rootView;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputUsername = inputUsername;
        this.layoutUsername = layoutUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, unchanged.
        return rootView;
    }

    /**
     * Crea una instancia inflando el layout sin adjuntarlo a un padre.
     *
     * @param inflater inflater del sistema
     * @return instancia enlazada
     */
    @NonNull
    public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes are dropped during inflation.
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
    public static DialogAuthBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation followed by a manual addView keeps root equal to this layout's
        // LinearLayout rather than the parent.
        View root = inflater.inflate(R.layout.dialog_auth, parent, false);
        if (attachToParent) {
            // NullPointerException if attachToParent is true and no parent was given.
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
    public static DialogAuthBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the first missing view.
        // Views after it in this order go unchecked.
        missingId:
        {
            id = R.id.input_email;
            TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
            if (inputEmail == null) {
                break missingId;
            }

            id = R.id.input_password;
            TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.input_username;
            // inputUsername and layoutUsername are separate lookups. Each must resolve to its own
            // type, TextInputEditText and TextInputLayout respectively, or the assignment throws
            // ClassCastException.
            TextInputEditText inputUsername = ViewBindings.findChildViewById(rootView, id);
            if (inputUsername == null) {
                break missingId;
            }

            id = R.id.layout_username;
            TextInputLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
            if (layoutUsername == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and runs only once all four children exist.
            return new DialogAuthBinding(
                    (LinearLayout) rootView,
                    inputEmail,
                    inputPassword,
                    inputUsername,
                    layoutUsername);
        }

        // Reached only after a break; id holds the ID that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
