#!/bin/sh
# Stand-in for a web browser. Named by the BROWSER variable, xdg-open (which TFSystemUtil.browse
# runs where Java's Desktop cannot browse) hands it each page to open; it records each URL, one a
# line, in the file named by BROWSER_LOG, else in visited.txt beside this script.
log="${BROWSER_LOG:-$(dirname "$0")/visited.txt}"
for url in "$@"; do
  printf '%s\n' "$url" >> "$log"
done
