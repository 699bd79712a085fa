package app.net.address;

// The routes a SocketPool may connect through.
public class RouteTable {
}
