package app.core.base.event.bus;

/**
 * A tab of a tabbed page was tapped: the pages listening (tag lists with a size filter open) close
 * what they had open.
 */
public class TabClickEvent {
}
