package unnamed;

/** Told when a message box that it was shown with closes. */
public interface MessageListener
{
  /** paramInt is the number the box was shown with. */
  void messageClosed(int paramInt);
}
