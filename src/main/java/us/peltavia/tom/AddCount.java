package us.peltavia.tom;

/**
 * What a search reports to a table model: counts, the end of each tweet and batch, and warnings.
 */
public interface AddCount
{
    void addCount(String key, int count) throws InterruptedException;

    void doneBatch() throws InterruptedException;

    void doneTweet();

    void showWarning(String warn);
}
