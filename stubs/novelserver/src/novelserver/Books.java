package novelserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The library the server reads from books.txt: books with their chapters, the reading tasks and
 * the bean balance a new user starts with. Lines: "welcome_beans N", "shelf_square N",
 * "task id|minutes|beans|title", "book gid|title|author|category|description[|audience]",
 * "chapter cid|price|title" (price 0 = free) and, after a chapter line, one paragraph per line;
 * "reward type|value|text" and "comment uid|name|text" after a chapter line,
 * "ad id|kind|title|path|seconds".
 */
public final class Books {
    public static final class Book {
        public final long gid;
        public final String title;
        public final String author;
        public final String category;
        public final String description;
        /** "boy" or "girl": the gender page (/boy, /girl) that lists it; "" lists it on both. */
        public String audience = "";
        /** The book's sale ("sale" line): days it runs from the library's load, text, title, auth_desc, rule_desc, buy_desc; null: none. */
        public String[] sale;
        public final List<Chapter> chapters = new ArrayList<>();

        Book(long gid, String title, String author, String category, String description) {
            this.gid = gid;
            this.title = title;
            this.author = author;
            this.category = category;
            this.description = description;
        }

        public Chapter chapter(String cid) {
            for (Chapter c : chapters) {
                if (c.cid.equals(cid)) {
                    return c;
                }
            }
            return null;
        }

        public Chapter last() {
            return chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        }
    }

    public static final class Chapter {
        public final String cid;
        public final int index;
        public final int price;
        public final String title;
        public final List<String> paragraphs = new ArrayList<>();
        /** The chapter's offer of free reading by a reward video ("reward" line): type, value, text; null: none. */
        public String[] reward;
        /** The chapter-end comments readers left ("comment" lines): uid, name, text. */
        public final List<String[]> comments = new ArrayList<>();

        Chapter(String cid, int index, int price, String title) {
            this.cid = cid;
            this.index = index;
            this.price = price;
            this.title = title;
        }

        public boolean isFree() {
            return price <= 0;
        }

        public String text() {
            return String.join("\n", paragraphs);
        }
    }

    public static final class Task {
        public final String id;
        public final int minutes;
        public final int beans;
        public final String title;

        Task(String id, int minutes, int beans, String title) {
            this.id = id;
            this.minutes = minutes;
            this.beans = beans;
            this.title = title;
        }
    }

    public final Map<Long, Book> books = new LinkedHashMap<>();
    public final Map<String, Task> tasks = new LinkedHashMap<>();
    /** The house ads ("ad" lines): id, kind (banner, video), title, path on this server, seconds. */
    public final List<String[]> ads = new ArrayList<>();
    public int welcomeBeans;
    /** The welfare info's hasShelfSquare: non-zero offers the shelf's grid/list switch. */
    public int shelfSquare;
    /** When the library was read: the books' update time. */
    public final long loaded = NovelServer.now();

    public Book book(Object gid) {
        try {
            return books.get(Long.parseLong(String.valueOf(gid).trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Reads books.txt from the given file, else from stubs/novelserver, else from the class path. */
    public static Books load(String file) throws IOException {
        Path p = Paths.get(file != null ? file : "stubs/novelserver/books.txt");
        if (Files.isRegularFile(p)) {
            return read(Files.newBufferedReader(p, StandardCharsets.UTF_8));
        }
        InputStream in = Books.class.getResourceAsStream("/novelserver/books.txt");
        if (in == null) {
            Path beside = Paths.get(System.getProperty("user.dir"), "books.txt");
            if (!Files.isRegularFile(beside)) {
                throw new IOException("books.txt not found: " + p.toAbsolutePath());
            }
            return read(Files.newBufferedReader(beside, StandardCharsets.UTF_8));
        }
        return read(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }

    static Books read(BufferedReader r) throws IOException {
        Books lib = new Books();
        Book book = null;
        Chapter chapter = null;
        try (BufferedReader in = r) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.substring(line.indexOf(' ') + 1).split("\\|", -1);
                if (line.startsWith("welcome_beans ")) {
                    lib.welcomeBeans = Integer.parseInt(f[0].trim());
                } else if (line.startsWith("shelf_square ")) {
                    lib.shelfSquare = Integer.parseInt(f[0].trim());
                } else if (line.startsWith("task ")) {
                    Task t = new Task(f[0].trim(), Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim()), f[3].trim());
                    lib.tasks.put(t.id, t);
                } else if (line.startsWith("book ")) {
                    book = new Book(Long.parseLong(f[0].trim()), f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim());
                    book.audience = f.length > 5 ? f[5].trim() : "";
                    lib.books.put(book.gid, book);
                    chapter = null;
                } else if (line.startsWith("sale ") && book != null) {
                    book.sale = f;
                } else if (line.startsWith("ad ")) {
                    lib.ads.add(f);
                } else if (line.startsWith("comment ") && chapter != null) {
                    chapter.comments.add(f);
                } else if (line.startsWith("reward ") && chapter != null) {
                    chapter.reward = f;
                } else if (line.startsWith("chapter ") && book != null) {
                    chapter = new Chapter(f[0].trim(), book.chapters.size() + 1, Integer.parseInt(f[1].trim()), f[2].trim());
                    book.chapters.add(chapter);
                } else if (chapter != null) {
                    chapter.paragraphs.add(line);
                }
            }
        }
        return lib;
    }
}
