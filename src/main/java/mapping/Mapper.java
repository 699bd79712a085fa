package mapping;

public interface Mapper {
}
