package Logs;

public class Logger2 {
}
