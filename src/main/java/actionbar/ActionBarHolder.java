package actionbar;

public class ActionBarHolder {
}
