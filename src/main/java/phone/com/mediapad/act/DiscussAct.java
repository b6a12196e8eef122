package phone.com.mediapad.act;

import android.os.Bundle;

import com.sina.weibo.sdk.openapi.models.Status;

import phone.com.mediapad.model.Article;

/**
 * 文章的讨论：文章所附微博（linkId）下的评论，在评论页里看和发
 */
public class DiscussAct extends CommentAndRepostAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Article article = (Article) getIntent().getSerializableExtra(Article.class.getName());
		Status status = new Status();
		status.id = article.getLinkId();
		status.idstr = article.getLinkId();
		status.text = article.getTitle();
		getIntent().putExtra("CommentAndRepostAct_Bean", status);
		super.onCreate(savedInstanceState);
	}
}
