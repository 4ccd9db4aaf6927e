#!/bin/bash
# Starts the app under Robolectric (its host here) from the launcher, with the backend stand-in, and follows
# an optional steps file: bash start.sh [STEPS_FILE]. Screenshots go to target/screens/.
cd "$(dirname "$0")"
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${1:+$(realpath "$1")}"
