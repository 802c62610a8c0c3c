#!/usr/bin/env python3
"""Checks that the README's "Files that stay out of the build" list names exactly the pom's
exclude list: every excluded path is named (a backticked path or glob relative to src/main/java,
`{a,b}` expanded), every named path or glob matches an excluded path, no glob names a file on disk
that is built, and every excluded path exists. Run inside the checkout; exit 1 on a mismatch."""
import fnmatch, os, re, subprocess, sys

root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True, check=True).stdout.strip()
pom = open(os.path.join(root, "pom.xml"), encoding="utf-8").read()
block = pom[pom.index("<!-- EXCLUDES -->"):]
block = block[:block.index("</excludes>")]
excluded = [e for e in re.findall(r"<exclude>([^<]+)</exclude>", block) if ".unbuilt." not in e]
readme = open(os.path.join(root, "README.md"), encoding="utf-8").read()
sec = readme[readme.index("## Files that stay out of the build"):]
sec = sec[:sec.index("\n## ", 3)]
sec = sec[sec.index("\n- ", sec.index("What the list holds now")):]  # the list itself, after the intro

def expand(tok):
    m = re.search(r"\{([^{}]*)\}", tok)
    if not m:
        return [tok]
    return [x for alt in m.group(1).split(",") for x in expand(tok[:m.start()] + alt.strip() + tok[m.end():])]

names = []
for tok in re.findall(r"`([^`]+)`", sec, re.S):
    tok = re.sub(r"\s+", "", tok)
    if ".unbuilt." in tok or "/" not in tok or tok.startswith("mvn"):
        continue
    names.extend(expand(tok))

def match(name, path):
    if name.endswith("/*") or name.endswith("/**"):
        return path.startswith(name.rsplit("/", 1)[0] + "/")
    return fnmatch.fnmatchcase(path, name)

bad = 0
for e in excluded:
    if not any(match(n, e) for n in names):
        print("excluded but not named in the README:", e); bad += 1
    if not os.path.exists(os.path.join(root, "src/main/java", e.rstrip("*").rstrip("/"))):
        print("excluded but not on disk:", e); bad += 1
for n in names:
    if not any(match(n, e) for e in excluded):
        print("named in the README but not excluded:", n); bad += 1
    elif "*" in n:
        base = os.path.join(root, "src/main/java", n.split("*")[0].rstrip("/"))
        for d, _, fs in os.walk(base):
            for f in fs:
                rel = os.path.relpath(os.path.join(d, f), os.path.join(root, "src/main/java"))
                if ".unbuilt." not in f and match(n, rel) and not any(fnmatch.fnmatchcase(rel, e) or rel == e for e in excluded):
                    print(f"named by {n} but built:", rel); bad += 1
print(f"{len(excluded)} excluded paths, {len(names)} README names: " + ("ok" if not bad else f"{bad} mismatches"))
sys.exit(1 if bad else 0)
