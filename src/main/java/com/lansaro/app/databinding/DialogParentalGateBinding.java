package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lansaro.app.R;

/**
 * Enlace de vista para {@code dialog_parental_gate.xml}.
 *
 * <p>Diálogo de "puerta parental" con una pregunta y un campo de respuesta.</p>
 */
public final class DialogParentalGateBinding implements ViewBinding {

    /** Vista raíz del layout (LinearLayout). */
    @NonNull
    private final LinearLayout rootView;

    /** Campo de entrada para la respuesta a la pregunta parental. */
    @NonNull
    public final TextInputEditText inputAnswer;

    /** Texto de la pregunta de verificación. */
    @NonNull
    public final TextView textQuestion;

    /**
     * Private so that both inputAnswer and textQuestion are always present on any instance.
     */
    private DialogParentalGateBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextInputEditText inputAnswer,
            @NonNull TextView textQuestion) {
        this.rootView = rootView;
        this.inputAnswer = inputAnswer;
        this.textQuestion = textQuestion;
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
    public static DialogParentalGateBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes are not resolved against any
        // parent.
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
    public static DialogParentalGateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the LinearLayout itself. Attaching happens manually
        // below.
        View root = inflater.inflate(R.layout.dialog_parental_gate, parent, false);
        if (attachToParent) {
            // Fails with NullPointerException when attachToParent is true and parent is null.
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
    public static DialogParentalGateBinding bind(@NonNull View rootView) {
        int id;
        // The answer field is looked up before the question. If both are missing, only
        // input_answer is reported, since id keeps its value when the break happens.
        missingId:
        {
            id = R.id.input_answer;
            // Cast to TextInputEditText at this assignment. A plain EditText or another type under
            // this ID throws ClassCastException here.
            TextInputEditText inputAnswer = ViewBindings.findChildViewById(rootView, id);
            if (inputAnswer == null) {
                break missingId;
            }

            id = R.id.text_question;
            TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textQuestion == null) {
                break missingId;
            }

            // Requires a LinearLayout root; the cast runs only after both children are found.
            return new DialogParentalGateBinding(
                    (LinearLayout) rootView,
                    inputAnswer,
                    textQuestion);
        }

        // Only a break reaches this line, so id is the failing ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
