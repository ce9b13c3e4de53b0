package shortcut;

/**
 * Empty and abstract: it declares no members and cannot be instantiated.
 */
public abstract class ShortcutMarkerE {
}
