package Equality;

public class FlowActiveFlag {
}
