package event

/**
 * Posted on EventBus when the user deletes a comment (a vote): replyId names it.
 */
class CommentChangeEvent {
    var replyId = 0
}
