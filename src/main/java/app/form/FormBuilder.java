package app.form;

public class FormBuilder {
}
