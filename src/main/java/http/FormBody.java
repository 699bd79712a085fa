package http;

public class FormBody {
}
