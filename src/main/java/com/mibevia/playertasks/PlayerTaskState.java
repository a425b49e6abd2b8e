/*
 * Holds one player's round task, starting stat baseline and resolution status.
 */
package com.mibevia.playertasks;

record PlayerTaskState(TaskDefinition task, int baseline, Status status) {
	enum Status { ACTIVE, COMPLETED, GUESSED }

	PlayerTaskState withStatus(Status next) { return new PlayerTaskState(task, baseline, next); }
}
