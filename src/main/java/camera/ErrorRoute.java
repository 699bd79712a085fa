package camera;

public class ErrorRoute {
}
