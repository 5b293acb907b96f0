package unnamed;

/** React Native's view-manager interface that the generated props setters of a view extend. */
public interface ViewManagerProps {
}
