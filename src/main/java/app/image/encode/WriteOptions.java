package app.image.encode;

// Options handed to a DataWriter with the data to write.
public class WriteOptions {
}
