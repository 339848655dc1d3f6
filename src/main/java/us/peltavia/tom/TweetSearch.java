package us.peltavia.tom;

import twitter4j.HashtagEntity;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * Pages through Twitter's search API for searchSpec and hands each tweet's hashtags and author
 * to the two models.
 */
public class TweetSearch
{
    public String searchSpec;
    public int maxQueries;

    public void searchTweets(AddCount tags, AddCount users) throws InterruptedException
    {
        // Keys and the API address come from twitter4j's own settings (twitter4j.properties or
        // twitter4j.* system properties).
        Twitter twitter = new TwitterFactory().getInstance();
        Query query = new Query(searchSpec);
        query.setCount(100);
        try {
            // An interrupt ends the paging and stays set, so the caller can tell it was stopped.
            for (int i = 0; i < maxQueries && query != null && !Thread.currentThread().isInterrupted(); i++)
            {
                QueryResult result = twitter.search(query);
                for (Status tweet : result.getTweets())
                {
                    for (HashtagEntity tag : tweet.getHashtagEntities())
                        tags.addCount(tag.getText(), 1);
                    users.addCount(tweet.getUser().getScreenName(), 1);
                    tags.doneTweet();
                    users.doneTweet();
                }
                tags.doneBatch();
                users.doneBatch();
                query = result.nextQuery();
            }
        } catch (TwitterException e) {
            tags.showWarning(e.getErrorMessage() != null ? e.getErrorMessage() : e.getMessage());
        }
    }
}
