#!/bin/sh
# Compiles and starts the novel backend stand-in: sh stubs/novelserver/run.sh [port] (default 18081).
set -e
cd "$(dirname "$0")"
OUT="${TMPDIR:-/tmp}/novelserver-classes"
rm -rf "$OUT"
javac -d "$OUT" src/novelserver/*.java
exec java -cp "$OUT" novelserver.NovelServer "${1:-18081}" books.txt
