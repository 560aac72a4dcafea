#!/bin/sh
# Compiles and starts the app's backend stand-in: sh stubs/server/run.sh [port] (default 18080).
set -e
cd "$(dirname "$0")"
OUT="${TMPDIR:-/tmp}/stubserver-classes"
rm -rf "$OUT"
javac -d "$OUT" src/stubserver/*.java
exec java -cp "$OUT" stubserver.BackendServer "${1:-18080}" data.json
