package app.callerid;

/** The name "report an issue" (DebugInfoDialog) logs under. */
final class IssueReporter {

    private IssueReporter() {
    }
}
