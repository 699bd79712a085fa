package app.login.state;

public class LoginState {
}
