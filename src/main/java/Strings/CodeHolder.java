package Strings;

public class CodeHolder {
}
