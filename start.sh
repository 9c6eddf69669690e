#!/usr/bin/env bash
# Builds the app and starts it under Robolectric: the Application, then the launcher screen.
# Usage: ./start.sh PHOTO_FOLDER [TAP ...]
#   PHOTO_FOLDER  image files that the host's gallery serves to the pickers
#   TAP           a view id name (name#n for the n-th such view, name@n for its n-th child), a button text, back (the Back key),
#                 touch:NAME@X,Y, drag:NAME@X1,Y1>X2,Y2 (X, Y: fractions of the view's width and height), type:TEXT, done,
#                 seek:NAME=N (a slider by id or by its label), wait:MS or send:N (another app shares gallery photo N)
# A PNG of the screen after each step goes to target/screens/ (drawn once its animations have ended); each step's
# screen is printed. The app's log lines go to target/start.log.
set -euo pipefail
cd "$(dirname "$0")"
photos=$(cd "${1:-.}" && pwd); shift || true
taps=$(IFS='|'; echo "$*")
mkdir -p target
status=0
mvn -B test -Dtest=host.StartApp -Drobolectric.logging=stdout -Dsurefire.failIfNoSpecifiedTests=false -Dphotos="$photos" -Dtaps="$taps" \
  > target/start.log 2>&1 || status=$?
grep -E '^(step|finished|outside|gallery)' target/start.log || true
[ $status = 0 ] || { grep -E 'Exception|ERROR|at host\.' target/start.log | head -20; exit $status; }
