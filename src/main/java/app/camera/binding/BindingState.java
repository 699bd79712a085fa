package app.camera.binding;

public class BindingState {
}
