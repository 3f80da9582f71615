// Stand-in for the result of a Play Games score submission; the game only waits for it.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
}
